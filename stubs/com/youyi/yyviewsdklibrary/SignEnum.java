// Stand-in for the vendor library com.youyi.yyviewsdklibrary (not served by any registry): SignEnum,
// the signing identity that YYSDK.isRightSign is asked about. It carries no certificate, so no check can pass.
package com.youyi.yyviewsdklibrary;

public enum SignEnum {
    drarovia
}
