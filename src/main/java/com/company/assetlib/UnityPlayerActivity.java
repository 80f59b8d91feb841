/*
 * Unity player activity that adds nothing to its native parent class.
 */
package com.company.assetlib;

public class UnityPlayerActivity extends UnityPlayerNativeActivity {

}
