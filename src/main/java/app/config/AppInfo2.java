/*
 * Mutable holder with public build, version and installer fields and no logic.
 */
package app.config;

public final class AppInfo2 {
   public String buildId;
   public boolean debuggable;
   public String installer;
   public int versionCode;
   public String versionName;

   public AppInfo2() {
   }
}
