package com.norvania.mobilegamehelper;

/**
 * 加载完成后的回调
 *
 * Use {@link InitListener} to handle when the init result.
 */
public interface InitListener {

  /**
   * 初始化加载完成
   */
  public void onInitFinished();
}
