/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.jalvotro.wearfashion.app;

public final class MyApplication_ComponentTreeDeps {
}
