/*
 * Records invite-sharing events by advising methods of BeeperAspectHelper. Each advice logs the
 * join point's short signature, then passes a fixed event key to CollectUserBehaviorUtil. The
 * launch and share advices also take a source string from the intercepted call's arguments, so
 * they depend on where those helper methods place it. The advices share no state.
 */
package com.nortevex.driver.tools.aspectj;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.util.UIUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 邀请有礼数据采集
 */
@Aspect
public class DriverInviteAspect {

	/** The one instance that the reporting hooks of BeeperAspectHelper hand their join points to. */
	private static final DriverInviteAspect ajc$perSingletonInstance = new DriverInviteAspect();

	/**
	 * Returns the same instance on every call, following AspectJ's aspectOf convention for
	 * singleton aspects.
	 */
	public static DriverInviteAspect aspectOf() {
		return ajc$perSingletonInstance;
	}

  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.showDriverInviteDialog(..))")
  public void showDriverInviteDialog() {
  }

  @After("showDriverInviteDialog()")
  public void showDriverInviteDialog(JoinPoint join) {
    LogUtil.i(join.toShortString());
    Object[] args = join.getArgs();
    if (args == null || args.length == 0) {
      LogUtil.i("args is null");
      return;
    }
    //邀请分享
    CollectUserBehaviorUtil.collectTime("Capacity_DistributionEnd_Share");
  }


  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.launch(..))")
  public void launch() {
  }

  @After("launch()")
  public void launch(JoinPoint join) {
    LogUtil.i(join.toShortString());
    Object[] args = join.getArgs();
    if (args == null || args.length == 0) {
      LogUtil.i("args is null");
      return;
    }
    // Reads the second argument as the source, so the helper's launch must hold a String at index
    // 1 or the cast throws.
    String source = (String) args[1];
    //渠道分享入口
    CollectUserBehaviorUtil
        .collectInviteLog(UIUtil.getContext(), "PersonalCenter_Invite_Share_QQWX", source);
  }


  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.shareByWX(..))")
  public void shareByWX() {
  }

  @After("shareByWX()")
  public void shareByWX(JoinPoint join) {
    LogUtil.i(join.toShortString());
    Object[] args = join.getArgs();

    // The flag at index 0 and the source at index 1 are both read below, so a call with fewer than
    // two arguments is only logged.
    if (args == null || args.length <= 1) {
      LogUtil.i("args is null");
      return;
    }

    // Unboxes the first argument: true selects the Moments key, false the Wechat-friend key, and
    // both send the same source.
    boolean isCircleOfFriend = (boolean) args[0];
    String source = (String) args[1];

    LogUtil.i("source = " + source);
    //微信分享
    if (isCircleOfFriend) {
      //微信分享朋友圈
      CollectUserBehaviorUtil
          .collectInviteLog(UIUtil.getContext(), "PersonalCenter_Invite_Share_Moments",
              source);
    } else {
      //微信分享微信好友
      CollectUserBehaviorUtil
          .collectInviteLog(UIUtil.getContext(), "PersonalCenter_Invite_Share_Wechat",
              source);

    }
  }

  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.shareByQQ(..))")
  public void shareByQQ() {
  }

  @After("shareByQQ()")
  public void shareByQQ(JoinPoint join) {
    LogUtil.i(join.toShortString());
    Object[] args = join.getArgs();
    if (args == null || args.length == 0) {
      LogUtil.i("args is null");
      return;
    }

    // Unlike launch, QQ sharing takes the source from the first argument.
    String source = (String) args[0];
    LogUtil.i("source = " + source);

    //qq分享好友
    CollectUserBehaviorUtil.collectInviteLog(UIUtil.getContext(),
        "PersonalCenter_Invite_Share_QQFriends", source);
  }

  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.shareByQZone(..))")
  public void shareByQZone() {
  }

  @After("shareByQZone()")
  public void shareByQZone(JoinPoint join) {
    LogUtil.i(join.toShortString());
    Object[] args = join.getArgs();
    if (args == null || args.length == 0) {
      LogUtil.i("args is null");
      return;
    }

    // Same argument layout as shareByQQ; only the event key differs.
    String source = (String) args[0];
    LogUtil.i("source = " + source);

    //qq空间分享
    CollectUserBehaviorUtil.collectInviteLog(UIUtil.getContext(),
        "PersonalCenter_Invite_Share_QQZone", source);

  }

  @Pointcut("execution(* com.nortevex.driver.tools.aspectj.BeeperAspectHelper.shareByQrCode(..))")
  public void shareByQrCode() {
  }

  @After("shareByQrCode()")
  public void shareByQrCode(JoinPoint join) {
    // No argument check here, so the QR-code event is recorded on every matched call.
    LogUtil.i(join.toShortString());
    //二维码分享
    CollectUserBehaviorUtil.collectTime("PersonalCenter_Invite_Share_QRCode");
  }
}
