/*
 * Holds one custom permission name as a compile-time string constant.
 */
package com.pridavel.game.qqhm;

public final class Manifest {
  public static final class permission {
    public static final String TT_PANGOLIN = "com.blbr.hgjsb.openadsdk.permission.TT_PANGOLIN";
  }
}
