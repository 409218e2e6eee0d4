// Stand-in for the vendor library com.youyi.yyhttplibrary (not served by any registry): the backend's
// app-info record. The app only declares a field of this type, so it carries nothing.
package com.youyi.yyhttplibrary.Bean;

public class AppInfoBean {
}
