/*
 * An unchecked network failure that carries an int flag, such as NO_NETWORK; callers read it
 * through getFlag.
 */
package com.calterel.android.netframework;

public class NetException extends RuntimeException{

    public static final int NO_NETWORK=0x0010;

    private int flag;

    public int getFlag() {
        return flag;
    }

    public NetException(int flag, String msg) {
        super(msg);
        this.flag = flag;
    }
}
