/*
 * Support library FileProvider subclass that adds no behaviour of its own.
 */
package com.cydanex.lib;

import android.support.v4.content.FileProvider;

public class ShadowFileProvider extends FileProvider {

}
