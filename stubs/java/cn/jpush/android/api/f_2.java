// Stand-in for JPush's TagAliasCallback under the obfuscated name f_2 that the code imports.
package cn.jpush.android.api;

public interface f_2 extends TagAliasCallback {
}
