package com.brarefen.common.base;

/**
 * Marks a presenter of a screen; the screen keeps it in its presenter field.
 */
public interface IBasePresenter {
}
