/*
 * Gathers device and ROM details when constructed by reading the http.agent system property and
 * the output of the getprop command, filling the fields that the getters return. Each getprop line
 * is stripped of brackets and handed to every container in carePropArr, whose ProcessIt tests the
 * raw line and, on a match, stores the value and may call setRom. Brand words in the agent string
 * and in build.fingerprint go through romNameBrandArr instead, where ProcessRom sets the flag and
 * romName. ROM detections share maskedIntInfo and romName, so the last matching step decides the
 * reported ROM.
 */
package com.calterel.android.statdog;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class PlatformInfo {
    public static final String IDENTIFIER_MIUI = "miui";
    public static final String IDENTIFIER_FLYME = "flyme";
    public static final String IDENTIFIER_COOL_UI = "cool_ui";
    public static final String IDENTIFIER_NEXUS = "nexus";
    public static final String IDENTIFIER_EMUI = "emui";
    public static final String IDENTIFIER_VIBE_UI = "vibe_ui";
    public static final String IDENTIFIER_SMARTISAN = "smartisan";
    public static final String IDENTIFIER_IUNI = "iuni";
    public static final String IDENTIFIER_SAMSUNG = "samsung";
    public static final String IDENTIFIER_YUNOS = "yun_os";
    public static final int ROM_MIUI = 1 << 2;
    public static final int ROM_FLYME = 1 << 3;
    public static final int ROM_EMUI = 1 << 4;
    public static final int ROM_VIBE_UI = 1 << 5;
    public static final int ROM_SMARTISAN = 1 << 6;
    public static final int ROM_IUNI = 1 << 7;
    public static final int ROM_COOL_UI = 1 << 8;
    public static final int ROM_SAMSUNG = 1 << 10;
    public static final int ROM_YUNOS = 1 << 9;
    public static final int ROM_NEXUS = 1 << 11;
    public static final int ROM_64 = 1 << 18;
    public static final int ROM_ART = 1 << 17;
    String heapSize;
    /**
     * Slot 0 holds the first SIM's type and slot 1 the type from a key containing ".2"; it stays
     * null when no matching line is read.
     */
    String[] networkType;
    String[] operatorAlpha;
    /**
     * Both the network-type and the operator-alpha handlers overwrite this with whether their
     * array has two or more entries, so the later of them to run decides it.
     */
    boolean doubleSimCardSupport;
    boolean doubleSimCardUsing;
    String operatorDefault;
    String buildDisplayId;
    String buildFingerprint;
    String httpAgent;
    String romVersion;
    /**
     * Holds the first keyword of a matched brand entry or a literal set by a property handler, and
     * stays null when nothing matched.
     */
    String romName;
    /**
     * These defaults stay when no matching getprop line is read or the command fails.
     */
    String cpuAbi = "unknown";
    String miuiVersionName;
    String miuiVersionCode;
    String meizuModel = "unknown";
    String buildUser = "unknown";
    String productBrand;
    String lenovoSeries;
    String lenovoVersion;
    String language;
    /**
     * Bit mask of ROM_* flags.
     */
    int maskedIntInfo = 0;

    PlatformInfo() {
        //test for rom;
        httpAgent = System.getProperties().getProperty("http.agent");
        tellWhatRomFromStr(httpAgent);
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            // Reading blocks until getprop closes its output; any exception is printed and ends
            // parsing, leaving the fields as set so far.
            process = Runtime.getRuntime().exec("getprop");

            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String bufStr = null;

            while ((bufStr = bufferedReader.readLine()) != null) {
                // Lines of two characters or fewer, or without a colon, cannot hold both a key and
                // a value.
                if (!TextUtils.isEmpty(bufStr) && bufStr.length() > 2 && bufStr.contains(":")) {

                    // Everything after the first colon becomes the value. A line like "key:"
                    // gives an empty value and is skipped.
                    String[] kv = bufStr.split(":", 2);

                    if (kv.length < 2) continue;
                    String key = kv[0];
                    if (TextUtils.isEmpty(key)) continue;
                    String value = kv[1];
                    if (TextUtils.isEmpty(value)) continue;
                    // Example: [dalvik.vm.heapsize]: [512m] gives the key dalvik.vm.heapsize and
                    // the value " 512m", keeping the space after the colon.
                    key = eraseEmbrace(key);
                    value = eraseEmbrace(value);

                    // Every container sees every line, so one line can fire more than one handler.
                    // containIt gets the raw line, so text in either the key or the value can
                    // match, while the overwritten key and value are what the handlers read.
                    for (KeyProcContainer glance : carePropArr) {
                        glance.key = key;
                        glance.value = value;
                        if (glance.containIt(bufStr))
                            glance.process();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The reader is closed and the getprop child process destroyed even after a failure.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }

    public String getHeapSize() {
        return heapSize;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public String getRomName() {
        return romName;
    }

    public String getMeizuModel() {
        return meizuModel;
    }

    public String getProductBrand() {
        return productBrand;
    }

    public String getLenovoVersion() {
        return lenovoVersion;
    }

    public String getLenovoSeries() {
        return lenovoSeries;
    }

    public String getLanguage() {
        return language;
    }

    public String getCpuAbi() {
        return cpuAbi;
    }

    public String getMiuiVersionCode() {
        return miuiVersionCode;
    }

    public String getMiuiVersionName() {
        return miuiVersionName;
    }

    public String getBuildFingerprint() {
        return buildFingerprint;
    }

    public String getBuildDisplayId() {
        return buildDisplayId;
    }

    public String getOperatorDefault() {
        return operatorDefault;
    }

    public boolean isDoubleSimCardSupport() {
        return doubleSimCardSupport;
    }

    public String[] getOperatorAlpha() {
        return operatorAlpha;
    }

    public String[] getNetworkType() {
        return networkType;
    }

    public String getBuildUser() {
        return buildUser;
    }

    /**
     * Order matters: each match calls setRom, which drops any earlier ROM flag, so the last
     * matching entry wins. For example, a string containing both samsung and google ends as
     * ROM_NEXUS with romName nexus.
     */
    final KeyProcContainer[] romNameBrandArr = {
            new KeyProcContainer(this, new String[]{"cool_ui", "coolpad"}, new ProcessRom(this), ROM_COOL_UI),
            new KeyProcContainer(this, new String[]{"samsung"}, new ProcessRom(this), ROM_SAMSUNG),
            new KeyProcContainer(this, new String[]{"miui", "xiaomi"}, new ProcessRom(this), ROM_MIUI),
            new KeyProcContainer(this, new String[]{"flyme", "meizu"}, new ProcessRom(this), ROM_FLYME),
            new KeyProcContainer(this, new String[]{"emui", "huawei", "honor"}, new ProcessRom(this), ROM_EMUI),
            new KeyProcContainer(this, new String[]{"vibe_ui", "vibeui", "vibe_ui", "vibe.ui", "lenovo"}, new ProcessRom(this), ROM_VIBE_UI),
            new KeyProcContainer(this, new String[]{"yun_os"}, new ProcessRom(this), ROM_YUNOS),
            new KeyProcContainer(this, new String[]{"smartisan"}, new ProcessRom(this), ROM_SMARTISAN),
            new KeyProcContainer(this, new String[]{"nexus", "google"}, new ProcessRom(this), ROM_NEXUS),
    };

    /**
     * Each matchKey is a substring test on the whole lowercased line, so ".heapsize" fires for
     * keys such as dalvik.vm.heapsize and "build.display.id" for ro.build.display.id.
     */
    final KeyProcContainer[] carePropArr = {
            new KeyProcContainer(this, ".heapsize", new ProcessIt(this) {
                @Override
                void process(KeyProcContainer glance) {
                    heapSize = glance.value;
                }
            }),

            new KeyProcContainer(this, "gsm.network.type", new ProcessIt(this) {
                @Override
                void process(KeyProcContainer glance) {
                    // A key containing ".2" fills the second slot. If it arrives first, slot 0
                    // stays null. If a split array came before, only its element 0 is kept, so
                    // three entries shrink to two.
                    if (glance.key.contains(".2")) {
                        if (networkType == null) {
                            networkType = new String[2];
                            networkType[1] = glance.value;
                        } else {
                            networkType = new String[]{networkType[0], glance.value};
                        }
                    } else {

                        // A first-slot value such as LTE,UMTS splits into two entries and marks
                        // dual-SIM support without any .2 key.
                        if (networkType == null) {
                            networkType = glance.value.split(",");
                        } else {
                            // Replacing slot 0 keeps slot 1 when it is present and otherwise pads
                            // with null, so the array is two long here and the flag below becomes
                            // true.
                            networkType = new String[]{glance.value, networkType.length > 1 ? networkType[1] : null};
                        }
                    }

                    doubleSimCardSupport = !(networkType.length < 2);

                }
            }),

            new KeyProcContainer(this, "gsm.operator.alpha", new ProcessIt(this) {
                @Override
                void process(KeyProcContainer glance) {
                    if (glance.key.contains(".2")) {
                        if (operatorAlpha == null) {
                            operatorAlpha = new String[2];
                            operatorAlpha[1] = glance.value;
                        } else {
                            operatorAlpha = new String[]{operatorAlpha[0], glance.value};
                        }
                    } else {

                        if (operatorAlpha == null) {
                            operatorAlpha = glance.value.split(",");
                        } else {
                            operatorAlpha = new String[]{glance.value, operatorAlpha.length > 1 ? operatorAlpha[1] : null};
                        }

                    }

                    doubleSimCardSupport = !(operatorAlpha.length < 2);

                }
            }),

            new KeyProcContainer(this, "gsm.sim.operator.default-name", new ProcessIt(this) {
                @Override
                void process(KeyProcContainer glance) {
                    operatorDefault = glance.value;
                }
            }),
            new KeyProcContainer(this, "build.display.id", new ProcessIt(this) {
                @Override
                void process(KeyProcContainer glance) {
                    buildDisplayId = glance.value;
                    if (buildDisplayId.toLowerCase().contains("flyme")) {
                        romVersion = buildDisplayId.toLowerCase().replace("flyme", "").replace("os", "").trim();
                        setRom(ROM_FLYME);
                        romName = "flyme";
                    }
                }
            }),
            new KeyProcContainer(this, "ro.build.user", new ProcessIt(this) {
                @Override
                void process(KeyProcContainer glance) {
                    buildUser = glance.value;
                    // Only a user equal to flyme, ignoring case and surrounding spaces, marks the
                    // ROM. Any other user is just stored.
                    if (buildUser.trim().equalsIgnoreCase("flyme")) {
                        setRom(ROM_FLYME);
                        romName = "flyme";
                    }
                }
            }),

            new KeyProcContainer(this, "build.fingerprint", new ProcessIt(this) {
                @Override
                void process(KeyProcContainer glance) {
                    buildFingerprint = glance.value;
                    // Brand words in the fingerprint can set the ROM. A fingerprint beginning
                    // Xiaomi/ matches xiaomi and sets ROM_MIUI with romName miui, replacing any
                    // guess made from the agent.
                    tellWhatRomFromStr(buildFingerprint);

                }
            })
            ,

            new KeyProcContainer(this, "ro.flyme.published", new ProcessIt(this) {
                @Override
                void process(KeyProcContainer glance) {
                    // The presence of this key alone marks Flyme, and its value is not read.
                    setRom(ROM_FLYME);
                    romName = "flyme";
                }
            })
            ,
            new KeyProcContainer(this, "ro.product.cpu.abi", new ProcessIt(this) {
                @Override
                void process(KeyProcContainer glance) {
                    cpuAbi = glance.value;
                }

                @Override
                boolean containIt(String str, KeyProcContainer glance) {

                    // The substring test also accepts keys such as ro.product.cpu.abilist or
                    // ro.product.cpu.abi2. Requiring the key to end in abi keeps only
                    // ro.product.cpu.abi.
                    if (super.containIt(str, glance)) {
                        return glance.key.trim().toLowerCase().endsWith("abi");
                    }

                    return false;

                }
            })

            ,
            new KeyProcContainer(this, "ro.product.locale.language", new ProcessIt(this) {
                @Override
                void process(KeyProcContainer glance) {
                    language = glance.value;
                }

            })
            ,
            new KeyProcContainer(this, "ro.miui.ui.version.name", new ProcessIt(this) {
                @Override
                void process(KeyProcContainer glance) {
                    miuiVersionName = glance.value;
                    setRom(ROM_MIUI);
                    romName = "miui";
                    // Only the name entry fills romVersion; the code entry below sets the ROM but
                    // leaves the version alone.
                    romVersion = glance.value;
                }

            })
            ,

            new KeyProcContainer(this, "ro.miui.ui.version.code", new ProcessIt(this) {
                @Override
                void process(KeyProcContainer glance) {
                    miuiVersionCode = glance.value;
                    setRom(ROM_MIUI);
                    romName = "miui";
                }

            })

            ,

            new KeyProcContainer(this, "ro.lenovo.series", new ProcessIt(this) {
                @Override
                void process(KeyProcContainer glance) {
                    lenovoSeries = glance.value;
                    setRom(ROM_VIBE_UI);
                    romName = "vibe_ui";
                }

            })
            ,

            new KeyProcContainer(this, "ro.lenovo.lvp.version", new ProcessIt(this) {
                @Override
                void process(KeyProcContainer glance) {
                    setRom(ROM_VIBE_UI);
                    romName = "vibe_ui";
                    romVersion = glance.value;
                }

            })

            ,


            new KeyProcContainer(this, "ro.product.brand", new ProcessIt(this) {
                @Override
                void process(KeyProcContainer glance) {
                    productBrand = glance.value;
                }
            })

    };

    final void tellWhatRomFromStr(String httpAgent) {
        // A null or empty string marks nothing. One input can match several entries, and they are
        // applied in array order.
        if (TextUtils.isEmpty(httpAgent)) return;
        for (KeyProcContainer cont : romNameBrandArr) {
            if (cont.containIt(httpAgent)) {
                cont.process();
            }
        }

    }

    /**
     * Removes every bracket, including any inside a value, not just the outer pair that getprop
     * prints.
     */
    private String eraseEmbrace(String sourceStr) {
        return sourceStr.replace("[", "").replace("]", "");
    }

    public String getHttpAgent() {
        return httpAgent;
    }


    /**
     * Each is* test checks one bit. Every setRom call here passes a single flag and setRom keeps
     * one ROM bit, so at most one ROM test is true at a time. The is64 and isArt tests use bits
     * that setRom preserves.
     */
    public boolean isMiui() {
        return (maskedIntInfo & ROM_MIUI) > 0;
    }

    public boolean isFlyme() {
        return (maskedIntInfo & ROM_FLYME) > 0;
    }


    public boolean isCoolUI() {
        return (maskedIntInfo & ROM_COOL_UI) > 0;
    }

    public boolean isNexus() {
        return (maskedIntInfo & ROM_NEXUS) > 0;
    }

    public boolean is64() {
        return (maskedIntInfo & ROM_64) > 0;
    }

    public boolean isEmui() {
        return (maskedIntInfo & ROM_EMUI) > 0;
    }

    public boolean isVibeUI() {
        return (maskedIntInfo & ROM_VIBE_UI) > 0;
    }

    public boolean isSmartisanOS() {
        return (maskedIntInfo & ROM_SMARTISAN) > 0;
    }

    public boolean isIuniOS() {
        return (maskedIntInfo & ROM_IUNI) > 0;
    }

    public boolean isYunOS() {
        return (maskedIntInfo & ROM_YUNOS) > 0;
    }

    public boolean isArt() {
        return (maskedIntInfo & ROM_ART) > 0;
    }

    public String getOSRomName() {
        return romName;
    }

    public String getOSRomVersion() {
        return romVersion;
    }

    /**
     * Example: with ROM_ART and ROM_MIUI set, the mask is 0x20004. setRom(ROM_FLYME) clears it to
     * 0x20000 and ORs in 8, giving 0x20008.
     */
    public void setRom(int romType) {
        // clear the low 16 ROM bits, keep the rest (64-bit, ART)
        maskedIntInfo &= -65536;
        maskedIntInfo |= romType;
    }
}
