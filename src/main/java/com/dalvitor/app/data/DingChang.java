/*
 * An empty class that declares no fields, constructors or methods.
 */
package com.dalvitor.app.data;

public class DingChang {
}
