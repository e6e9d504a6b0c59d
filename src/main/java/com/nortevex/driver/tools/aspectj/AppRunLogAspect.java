/*
 * Turns calls to BeeperAspectHelper's app-lifecycle and account methods into behaviour records.
 * Each pointcut matches execution of one helper method, and the advice of the same name logs the
 * short join-point text. It then hands an event name, and for GPS and menu events the call's
 * arguments, to CollectUserBehaviorUtil. Start, SMS wake-up and GPS advice are @After, so they run
 * once the helper method finishes, whether it returns or throws. Quit, menu, register, login and
 * logout advice are @Before and run ahead of the helper body.
 */
package com.nortevex.driver.tools.aspectj;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.UIUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

/** 
 * @ClassName: AppRunLogAspect
 * @Description: 从应用启动到退出各入口点日志记录
 */
@Aspect
public class AppRunLogAspect {

	/** The one instance that the reporting hooks of BeeperAspectHelper hand their join points to. */
	private static final AppRunLogAspect ajc$perSingletonInstance = new AppRunLogAspect();

	/**
	 * Every call returns the same static instance, so all advice in this class runs on one object;
	 * no field changes after class loading.
	 */
	public static AppRunLogAspect aspectOf() {
		return ajc$perSingletonInstance;
	}

	/** 应用启动 */
	@Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.startApp(..))")
	public void startApp() {}
	
	/**
	 * 应用启动 记录日志
	 * 
	 * @param joinPoint
	 */
	@After("startApp()")
	public void startApp(JoinPoint joinPoint) {
		// toShortString gives a compact form such as execution(BeeperAspectHelper.startApp(..)),
		// which names the intercepted helper method in the log.
		LogUtil.i(joinPoint.toShortString());
		
		CollectUserBehaviorUtil.collectTime("App_Start");
	}
	
	
	/** 从短信唤醒司机app */
	@Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.startAppFromSmsLog(..))")
	public void startAppFromSmsLog() {}
	
	/**
	 * 从短信唤醒司机app 记录日志
	 * 
	 * @param joinPoint
	 */
	@After("startAppFromSmsLog()")
	public void startAppFromSmsLog(JoinPoint joinPoint) {
		LogUtil.i(joinPoint.toShortString());
		
		CollectUserBehaviorUtil.collectTime("APP_Wakeup_From_Message");
	}
	
	/** 记录GPS开启、关闭状态集合点 */
	@Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.judgeGpsEnabled(..))")
	public void judgeGpsEnabled() {	
	}
	
	/**
	 * 记录GPS开启、关闭状态
	 * 
	 * @param joinPoint
	 */
	@After("judgeGpsEnabled()")
	public void judgeGpsEnabled(JoinPoint joinPoint) {	
		LogUtil.i(joinPoint.toShortString());
		
		Object[] ars = joinPoint.getArgs();
		// Only a null or empty argument array is screened here; otherwise the first argument must
		// be a Boolean, since the cast unboxes it and a null element would throw
		// NullPointerException.
		if (ars == null || ars.length == 0) {
			LogUtil.i("args is null");
			return;
		}
		
		boolean isGpsEnabled = (Boolean)ars[0];
		LogUtil.i("isGpsEnabled = " + isGpsEnabled);
		
		// true records a timed Location_On event; false records Location_Off through
		// collectLocation with the app context and also files a local log entry through
		// RemoteServiceManager.
		if (isGpsEnabled) {
			CollectUserBehaviorUtil.collectTime("Location_On");
		} else {
			CollectUserBehaviorUtil.collectLocation(UIUtil.getContext(), "Location_Off");
			RemoteServiceManager.getInstance().collectLocalLog(1, "gps is unopened", "device_access", "gps 未开启", "", null);
		}
	}
	
	/** 应用退出 */
	@Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.quitApp(..))")
	public void quitApp() {	
	}
	
	/**
	 * 记录日志
	 * 
	 * @param joinPoint
	 */
	@Before("quitApp()")
	public void quitApp(JoinPoint joinPoint) {	
		// As @Before advice, App_Out is recorded before any of quitApp's own work runs.
		LogUtil.i(joinPoint.toShortString());
		
		CollectUserBehaviorUtil.collectTime("App_Out");
	}
	
	/** 记录DrawerLayout菜单切换 */
	@Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.collectMenuChangeLog(..))")
	public void collectMenuChangeLog() {	
	}
	
	/**
	 * 记录DrawerLayout菜单切换
	 * 
	 * @param joinPoint
	 */
	@Before("collectMenuChangeLog()")
	public void collectMenuChangeLog(JoinPoint joinPoint) {	
		LogUtil.i(joinPoint.toShortString());
		
		Object[] ars = joinPoint.getArgs();
		if (ars == null || ars.length == 0) {
			LogUtil.i("args is null");
			return;
		}
		
		// The helper's arguments are expected by position as (int index, String content); the int
		// cast unboxes an Integer, and the pair is forwarded with the app context.
		int index = (int)ars[0];
		String content = (String)ars[1];
		LogUtil.i(index + " = " + content);
		
		CollectUserBehaviorUtil.collectMenuChange(UIUtil.getContext(), index, content);
	}
	
	/** 注册成功 */
	@Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.registerSucc(..))")
	public void registerSucc() {
	}

	/**
	 * 注册成功 记录日志
	 * 
	 * @param joinPoint
	 */
	@Before("registerSucc()")
	public void registerSucc(JoinPoint joinPoint) {
		LogUtil.i(joinPoint.toShortString());
		
		CollectUserBehaviorUtil.collectTime("Register_Immediately");
	}
	
	/** 进入注册页面 */
	@Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.register(..))")
	public void register() {
	}

	/**
	 * 进入注册页面
	 * 
	 * @param joinPoint
	 */
	@Before("register()")
	public void register(JoinPoint joinPoint) {
		LogUtil.i(joinPoint.toShortString());
		
		CollectUserBehaviorUtil.collectTime("Entry_Registration");
	}
	
	/** 用户登录 */
	@Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.login(..))")
	public void login() {
	}
	
	/**
	 * 用户登录
	 * 
	 * @param joinPoint
	 */
	@Before("login()")
	public void login(JoinPoint joinPoint) {
		LogUtil.i(joinPoint.toShortString());
		
		// Login alone among the account events goes through collectLocation with the app context
		// instead of collectTime.
		CollectUserBehaviorUtil.collectLocation(UIUtil.getContext(), "User_Login");
	}
	
	
	/** 用户退出 */
	@Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.quit(..))")
	public void quit() {
	}
	
	/**
	 * 用户退出
	 * 
	 * @param joinPoint
	 */
	@Before("quit()")
	public void quit(JoinPoint joinPoint) {
		LogUtil.i(joinPoint.toShortString());
		
		CollectUserBehaviorUtil.collectTime("User_Logout");
	}
}
