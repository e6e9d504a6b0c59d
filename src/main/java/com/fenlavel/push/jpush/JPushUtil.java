/*
 * Wraps the JPush SDK. Init and lifecycle calls pass straight through. Tag and alias setting
 * builds one TagAliasBean and submits it to TagAliasOperatorHelper twice, first as an alias action
 * and then as a tag action, each time under a freshly incremented shared sequence number.
 */
package com.fenlavel.push.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.fenlavel.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 推送工具
 * 
 */
public class JPushUtil {

	public static void init(Context context, boolean debug) {
		// 设置是否开启日志
		JPushInterface.setDebugMode(debug);
		JPushInterface.init(context);
	}

	public static void onResume(Context context) {
		JPushInterface.onResume(context);
	}

	public static void onPause(Context context) {
		JPushInterface.onPause(context);
	}

	/**
	 * 设置设置Jpush Tags别名
	 */
	public static void setJpushTagsAlias(Context context, ArrayList<String> arrayListTags, String alias) {
		// 设置标签
		Set<String> tags = new LinkedHashSet<String>();
		// A null tag list still goes ahead and sets the alias with an empty tag set.
		if (arrayListTags != null) {
			for (String tag : arrayListTags) {
				// 校检tag的格式, 仅支持字母，数字，中文，_和-, 有不合法的tag则不做设置; 超过40字节的tag被忽略
				if (!isValidTagAndAlias(tag)) {
					return;
				}
				// Length is counted in encoded bytes, so multibyte characters count as several
				// bytes each.
				byte[] bytes = tag.getBytes();
				LogUtil.i("tag = " + tag +"---"+bytes.length);
				if (bytes.length <= 40) {
					// Duplicate tags collapse in the LinkedHashSet, which keeps the order in which
					// each tag was first seen.
					tags.add(tag);
				}
			}
		}
		LogUtil.i("tag = " + tags.toString());
		LogUtil.i("alias = " + alias);
		// 调用JPush API设置Tag
		TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
		tagAliasBean.action = 1;
		tagAliasBean.alias = alias;
		tagAliasBean.tags = tags;
		// The sequence is incremented before each call, so starting from 5 the alias action uses 6
		// and the tag action uses 7.
		com.fenlavel.push.jpush.TagAliasOperatorHelper.sequence++;
		tagAliasBean.isAliasAction = true;
		TagAliasOperatorHelper.getInstance().handleAction(context, TagAliasOperatorHelper.sequence, tagAliasBean);
		com.fenlavel.push.jpush.TagAliasOperatorHelper.sequence++;
		tagAliasBean.isAliasAction = false;
		TagAliasOperatorHelper.getInstance().handleAction(context, TagAliasOperatorHelper.sequence, tagAliasBean);
	}

	/**
	 * 移除Jpush Tags别名
	 */
	public static void removeTagsAlias(Context context) {
		// 用占位的tag和别名覆盖原有设置以达到移除的效果
		String alias = "a";
		ArrayList<String> arrayListTags = new ArrayList<String>();
		arrayListTags.add("1");
		setJpushTagsAlias(context, arrayListTags, alias);
	}

	public static boolean isValidTagAndAlias(String s) {
		// The {0,} quantifier lets an empty string match as well.
		Pattern p = Pattern.compile("^[一-龥0-9a-zA-Z_-]{0,}$");
		Matcher m = p.matcher(s);
		return m.matches();
	}
}
