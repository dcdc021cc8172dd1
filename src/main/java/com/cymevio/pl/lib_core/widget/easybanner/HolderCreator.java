/*
 * Factory interface whose one method returns a new instance of its type parameter.
 */
package com.cymevio.pl.lib_core.widget.easybanner;

public interface HolderCreator<Holder> {
    Holder createHolder();
}
