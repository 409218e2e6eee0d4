// Stand-in for the vendor library com.youyi.yyviewsdklibrary (not served by any registry): SignEnum,
// the expected signing identity for YYSDK.isRightSign. No certificate is made here, so no check can pass.
package com.youyi.yyviewsdklibrary;

public enum SignEnum {
    drarovia(null);

    private final String mCertSha256;

    SignEnum(String certSha256) {
        mCertSha256 = certSha256;
    }

    String getCertSha256() {
        return mCertSha256;
    }
}
