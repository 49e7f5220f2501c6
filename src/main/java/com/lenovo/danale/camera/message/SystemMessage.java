/*
 * Plain data holder for one system message; by default no share state is set and accept/refuse is
 * hidden.
 */
package com.lenovo.danale.camera.message;

import android.graphics.drawable.Drawable;

public class SystemMessage {

  public String id;
  public long time;

  public SystemMessageType type;

  public String title;
  public String content;

  public String shareMessageState = "";
  public boolean showAcceptRefuse = false;

  public String devId;

  public Drawable icon;

}
