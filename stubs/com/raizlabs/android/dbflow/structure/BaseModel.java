// Stands in for DBFlow's com.raizlabs.android.dbflow.structure.BaseModel (no Maven registry serves DBFlow): the
// app only extends it (IgnoreDevice) and calls none of its members.
package com.raizlabs.android.dbflow.structure;

/**
 * Empty here, unlike DBFlow's BaseModel, which offers save, update, insert, delete and exists.
 */
public class BaseModel {
}
