/*
 * Records a brand match by setting the container's ROM flag and using its first keyword as
 * romName.
 */
package com.calterel.android.statdog;

class ProcessRom extends ProcessIt {
    ProcessRom(PlatformInfo parent) {
        super(parent);
    }

    @Override
    void process(KeyProcContainer glance) {
        platformInfo.setRom(glance.rom);
        platformInfo.romName = glance.matchKeys[0];
    }
}
