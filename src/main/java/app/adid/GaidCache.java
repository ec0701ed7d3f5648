/*
 * Keeps the "gaid" string. saveGaid stores non-empty values, and getGaid returns a cached field
 * read from that store, but only while m_2.c().r("gaid") is true; otherwise it returns "".
 */
package app.adid;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.c_2;
import com.bytedance.sdk.openadsdk.core.m_2;

public class GaidCache {

   public static volatile GaidCache instance;

   public static GaidCache getInstance() {
      if (instance == null) {
         synchronized (GaidCache.class) {
            if (instance == null) {
               instance = new GaidCache();
            }
         }
      }
      return instance;
   }

   public static void saveGaid(String gaid) {
      if (!TextUtils.isEmpty(gaid)) {
         c_2.a(m_2.a()).a("gaid", gaid);
      }
   }

    public String gaid = "";

    public String getGaid() {
        if (m_2.c().r("gaid")) {
            if (!TextUtils.isEmpty(gaid)) {
                return gaid;
            } else {
                // A missing entry reads as "", so the next call reads the store again, but once
                // the field is filled, later saves don't change what this returns.
                gaid = c_2.a(m_2.a()).b("gaid", "");
                return gaid;
            }
        } else {
            return "";
        }
    }
}
