// Stand-in for the vendor library com.youyi.yyscreencutlibrary (not served by any registry): the EventBus
// event the area picker posts when it cannot be shown, asking the app to bring back its main screen.
package com.youyi.yyscreencutlibrary;

public class ShowMainActivity {
}
