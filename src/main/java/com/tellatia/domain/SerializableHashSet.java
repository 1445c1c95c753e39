/*
 * HashSet with no added members; HashSet already implements Serializable itself.
 */
package com.tellatia.domain;

import java.io.Serializable;
import java.util.HashSet;

public class SerializableHashSet<T> extends HashSet<T> implements Serializable {
}
