package com.calterel.android.statdog;

/**
 * Pairs a matching rule with an action. Property entries use matchKey; ROM entries use matchKeys
 * and rom. key and value are overwritten for each getprop line before matching.
 */
class KeyProcContainer {
    public String key;
    public String value;
    public String matchKey;
    String[] matchKeys;
    int rom;
    private final ProcessIt proc;
    final PlatformInfo platformInfo;

    KeyProcContainer(PlatformInfo info, String targetKey, ProcessIt process) {
        platformInfo = info;
        matchKey = targetKey;
        proc = process;
    }

    KeyProcContainer(PlatformInfo info, String[] keys, ProcessIt process, int rom) {
        platformInfo = info;
        matchKeys = keys;
        proc = process;
        this.rom = rom;
    }

    public void process() {
        proc.process(this);
    }

    public boolean containIt(String src) {
        return proc.containIt(src, this);
    }

}
