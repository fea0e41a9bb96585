package com.ixdaro;

import com.unity3d.player.UnityPlayer;

/**
 * Sends one kind of result to the Unity GameObject: the method named here receives
 * "Code|msg", the code's name then the message unchanged.
 */
public class SDKCallback {
	
	public enum UserResultCode { InitSuccess, LoginSuccess, LoginFailed }
	
	public enum PayResultCode { CloseWaiting, PaySuccess, PayFailed }
	
	public enum SocialResultCode { ShareSuccess, ShareFailed, LikePageSuccess, InviteSuccess, InviteFailed }
	
	public enum AdResultCode { AdVideoReady, ShowAdVideoStart, ShowAdVideoSuccess, ShowAdVideoFailed }
	
	private final String gameObject;
	private final String method;
	
	public SDKCallback(String gameObject, String method) {
		this.gameObject = gameObject;
		this.method = method;
	}
	
	public void invokeWithMsg(Enum<?> code, String msg) {
		UnityPlayer.UnitySendMessage(gameObject, method, code.name() + "|" + msg);
	}
}
