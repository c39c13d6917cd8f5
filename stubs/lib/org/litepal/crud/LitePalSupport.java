// Small stand-in for the LitePal library (org.litepal) in this project, not the library itself.
package org.litepal.crud;

/**
 * Base class of the models mapped in assets/litepal.xml. Connector makes one table per mapped
 * class; this stand-in has no save or query methods.
 */
public class LitePalSupport {
}
