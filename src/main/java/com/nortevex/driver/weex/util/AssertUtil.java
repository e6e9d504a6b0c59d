package com.nortevex.driver.weex.util;

/**
 * 断言工具类
 */
public class AssertUtil {

    /**
     * 如果 object 为空，则抛异常 e
     */
    public static <T extends Exception> void throwIfNull(Object object, T e) {
        // Throws e unchanged, even a checked exception, so callers need not declare it.
        if (object == null) {
            AssertUtil.<RuntimeException>sneakyThrow(e);
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void sneakyThrow(Throwable thrown) throws E {
        // The cast is erased at runtime, so the exception keeps its real type.
        throw (E) thrown;
    }

}
