/*
 * Declares an empty public class with no fields or methods.
 */
package com.cymevio.pl.module_main_compete;

public class test {
}
