/*
 * Holds one loan application as getProcessDetail returns it: status and message, product, ID card
 * and licence ids, applied and approved amounts and terms, submission time, bank card and
 * installments.
 */
package com.nortevex.driver.components.finance.data.bean;

import com.nortevex.driver.common.base.bean.BaseBean;
import java.util.List;

/**
 * A loan application (process) and, once granted, its installments.
 */
public class BFProcessInfo extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * The process id that getBasicInfo, updateBasicInfo and confirmLoan put in their paths.
     */
    private String id;
    /**
     * A raw int; statusMsg travels beside it as text, and nothing here ties one to the other.
     */
    private int status;
    private String statusMsg;
    private BFProduct product;
    /**
     * These are the same kind of ids that getIdentityInfo takes, so a process can lead back to its
     * ID card and licence.
     */
    private String idCardId;
    private String driverLicenseId;
    // fen
    private int amountApplied;
    // fen
    private int amountApproved;
    /**
     * Approved and applied counts are separate fields; termUnit holds the unit as text.
     */
    private int termsApplied;
    private int termsApproved;
    private String termUnit;
    private String submittedAt;
    private BFBankCardInfo bankCard;
    /**
     * Null when the reply has no installments; no empty list is made here.
     */
    private List<BFInstallment> installments;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public BFProduct getProduct() {
        return product;
    }

    public void setProduct(BFProduct product) {
        this.product = product;
    }

    public String getIdCardId() {
        return idCardId;
    }

    public void setIdCardId(String idCardId) {
        this.idCardId = idCardId;
    }

    public String getDriverLicenseId() {
        return driverLicenseId;
    }

    public void setDriverLicenseId(String driverLicenseId) {
        this.driverLicenseId = driverLicenseId;
    }

    /**
     * An int of fen holds at most 2147483647 fen, about 21.47 million yuan. The value widens to
     * long when passed to BFUtil.amountPerTermInFen.
     */
    public int getAmountApplied() {
        return amountApplied;
    }

    public void setAmountApplied(int amountApplied) {
        this.amountApplied = amountApplied;
    }

    public int getAmountApproved() {
        return amountApproved;
    }

    public void setAmountApproved(int amountApproved) {
        this.amountApproved = amountApproved;
    }

    public int getTermsApplied() {
        return termsApplied;
    }

    public void setTermsApplied(int termsApplied) {
        this.termsApplied = termsApplied;
    }

    /**
     * Together with amountApproved, this is the term count that BFUtil.amountPerTermInFen takes; a
     * count below 1 is treated there as 1.
     */
    public int getTermsApproved() {
        return termsApproved;
    }

    public void setTermsApproved(int termsApproved) {
        this.termsApproved = termsApproved;
    }

    public String getTermUnit() {
        return termUnit;
    }

    public void setTermUnit(String termUnit) {
        this.termUnit = termUnit;
    }

    public String getSubmittedAt() {
        return submittedAt;
    }

    public void setSubmittedAt(String submittedAt) {
        this.submittedAt = submittedAt;
    }

    public BFBankCardInfo getBankCard() {
        return bankCard;
    }

    public void setBankCard(BFBankCardInfo bankCard) {
        this.bankCard = bankCard;
    }

    public List<BFInstallment> getInstallments() {
        return installments;
    }

    public void setInstallments(List<BFInstallment> installments) {
        this.installments = installments;
    }
}
