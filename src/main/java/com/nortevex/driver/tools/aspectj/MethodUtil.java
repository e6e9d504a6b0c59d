/*
 * Builds AspectJ-style pointcut strings from the live call stack. getCurrentMethodName reads one
 * stack frame, logs its class, line and method, and returns "Class.method"; execution wraps that
 * string as "execution(* Class.method(..))".
 */
package com.nortevex.driver.tools.aspectj;

import com.fenlavel.common.utils.LogUtil;

public class MethodUtil {

    /**
     * 根据堆栈深度，获取该位置上的方法名（类名.方法名）
     * @param stackDeepth 在当前线程调用堆栈中的下标
     */
    public static String getCurrentMethodName(int stackDeepth) {
        // An index at or beyond the stack length throws ArrayIndexOutOfBoundsException.
        StackTraceElement currentStack = Thread.currentThread().getStackTrace()[stackDeepth];  //深度
        String clazzName = currentStack.getClassName();
        LogUtil.d("className == " + clazzName);//类名
        String methodName = currentStack.getMethodName();   //方法名

        int lineNumb = currentStack.getLineNumber();
        // getLineNumber is negative when the line is unknown or the frame is native, so it is
        // clamped to 0 for the log.
        if (lineNumb < 0) {
            lineNumb = 0;
        }
        LogUtil.d("lineNumber == " + lineNumb);

        LogUtil.d("methodName == " + methodName);
        return clazzName + "." + methodName;
    }


    public static String execution() {
        // The fixed depth 5 picks whichever frame lies five entries down, so calling this from a
        // different nesting level names a different method.
        String curMethod = MethodUtil.getCurrentMethodName(5);
        String execution = "execution(* " + curMethod + "(..))";
        return execution;
    }

}
