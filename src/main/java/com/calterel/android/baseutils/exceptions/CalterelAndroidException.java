/*
 * A runtime exception that stores a short class name and puts it in front of every message, so
 * messages read as "Name:detail". Which name is stored depends on the constructor used.
 */
package com.calterel.android.baseutils.exceptions;

/**
 * 当前语言子类的异常声明
 */
public class CalterelAndroidException extends RuntimeException{
    /**
     * Set once by init in every constructor and never changed after that.
     */
    private String exceptionName;
    public CalterelAndroidException() {
        super();
        // getClass() returns the runtime type, so a subclass stores its own simple name here, not
        // this class's name.
        init(this.getClass().getSimpleName());
    }

    public CalterelAndroidException(String detailMessage) {
        super(detailMessage);
        init(this.getClass().getSimpleName());
    }

    public CalterelAndroidException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        init(this.getClass().getSimpleName());
    }

    public CalterelAndroidException(Throwable throwable) {
        super(throwable);
        // This is the only constructor that stores the cause's simple name instead of the
        // exception's own name.
        init(throwable.getClass().getSimpleName());
    }

    private void init(String simpleName) {
        exceptionName = simpleName;
    }

    @Override
    public String getMessage() {
        // Prefixes the recorded name. With no detail message the result reads like
        // "CalterelAndroidException:null".
        return exceptionName+":"+super.getMessage();
    }

    public String getExceptionName() {
        return exceptionName;
    }
}
