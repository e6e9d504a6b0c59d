/*
 * Holds one page of redeemable products plus the redemption instructions from
 * get_product_list_new, with ProductItem describing each product. ProductItem is also the
 * single-product response of get_product_detail. Its createEmpty method builds a placeholder item
 * whose product id is FOOTER_ID. The nested TYPE constants give the product kinds: 100 for
 * physical goods and 200 for virtual goods.
 */
package com.nortevex.driver.components.tegral.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 星级商品列表
 */

public class TegralProductListSession extends BaseBean {

	private static final long serialVersionUID = -1553894261911525804L;

	private List<ProductItem> list;

	// 使用说明
	@JSONField(name = "redeem_instructions")
	private String instructions;

	public List<ProductItem> getList() {
		return list;
	}

	public void setList(List<ProductItem> list) {
		this.list = list;
	}

	public String getInstructions() {
		// Null becomes an empty string, and each literal two-character backslash-n sequence
		// becomes a real line break, so the text a\nb displays on two lines.
		return instructions == null ? "" : instructions.replace("\\n", "\n");
	}

	public void setInstructions(String instructions) {
		this.instructions = instructions;
	}

	/**
	 * 商品信息
	 */
	public static class ProductItem extends BaseBean {

		private static final long serialVersionUID = 3257527737593306450L;

		/**
		 * Negative product id given only to items built by createEmpty, so it cannot come from the
		 * field mapping of a normal product unless the server sends -100.
		 */
		private static final int FOOTER_ID = -100;
		/*
		 * 这个 id指的是商品id，不是订单id
		 */
		@JSONField(name = "product_id")
		private int productId;

		@JSONField(name = "product_type")
		private int type; // 商品类型，见 TYPE

		@JSONField(name = "product_title")
		private String title;

		@JSONField(name = "product_img_small")
		private String smallImg;

		@JSONField(name = "product_img_big")
		private String bigImg;

		@JSONField(name = "product_desc")
		private String desc;

		/**
		 * Points needed per unit; exchange sends this value back to the server as
		 * product_unit_point.
		 */
		@JSONField(name = "product_unit_point")
		private int unintPoint; // 所需星级

		@JSONField(name = "product_stock")
		private int storecount;

		/**
		 * The server's display string for the price, kept separately from the integer unintPrice
		 * declared below.
		 */
		@JSONField(name = "product_unit_price_display")
		private String unintPriceDisplay;

		// 售价
		@JSONField(name = "product_selling_price")
		private String sellPriceDisplay;

		public String getUnintPriceDisplay() {
			return unintPriceDisplay;
		}

		public void setUnintPriceDisplay(String unintPriceDisplay) {
			this.unintPriceDisplay = unintPriceDisplay;
		}

		public String getSellPriceDisplay() {
			return sellPriceDisplay;
		}

		public void setSellPriceDisplay(String sellPriceDisplay) {
			this.sellPriceDisplay = sellPriceDisplay;
		}

		public int getPayType() {
			return payType;
		}

		public void setPayType(int payType) {
			this.payType = payType;
		}

		public int getUnintPrice() {
			return unintPrice;
		}

		public void setUnintPrice(int unintPrice) {
			this.unintPrice = unintPrice;
		}

		/**
		 * Declared after its accessors but mapped from product_pay_type like the other annotated
		 * fields.
		 */
		@JSONField(name = "product_pay_type")
		private int payType;

		@JSONField(name = "product_unit_price")
		private int unintPrice; // 单价

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getStorecount() {
			return storecount;
		}

		public void setStorecount(int storecount) {
			this.storecount = storecount;
		}

		public int getProductId() {
			return productId;
		}

		public void setProductId(int productId) {
			this.productId = productId;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getSmallImg() {
			return smallImg;
		}

		public void setSmallImg(String smallImg) {
			this.smallImg = smallImg;
		}

		public String getBigImg() {
			return bigImg;
		}

		public void setBigImg(String bigImg) {
			this.bigImg = bigImg;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public int getUnintPoint() {
			return unintPoint;
		}

		public void setUnintPoint(int unintPoint) {
			this.unintPoint = unintPoint;
		}

		/**
		 * Only the product id is set, to -100; strings stay null and the other ints stay 0, so
		 * callers must not read its title, images or points as real product data.
		 */
		public static ProductItem createEmpty() {
			ProductItem productItem = new ProductItem();
			productItem.setProductId(FOOTER_ID);

			return productItem;
		}

		/**
		 * 产品类型
		 */
		public interface TYPE {

			/**
			 * 实体商品
			 */
			public static final int GOODS = 100;

			/**
			 * 虚拟商品
			 */
			public static final int NET = 200;
		}
	}
}
