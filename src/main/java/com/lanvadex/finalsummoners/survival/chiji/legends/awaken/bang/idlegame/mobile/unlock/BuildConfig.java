package com.lanvadex.finalsummoners.survival.chiji.legends.awaken.bang.idlegame.mobile.unlock;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
