/*
 * Declares an empty class with no fields or methods.
 */
package com.dralalor.stxavier.Activities.FeeModule.model;

public class Termconditionsdetail {
}
