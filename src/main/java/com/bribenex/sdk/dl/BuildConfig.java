package com.bribenex.sdk.dl;

public final class BuildConfig {

  public final static boolean   DEBUG   = true;
  
}
