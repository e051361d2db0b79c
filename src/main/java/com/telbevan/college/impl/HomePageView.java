package com.telbevan.college.impl;

/**
 * Declares no methods; implementers take on no callbacks.
 */
public interface HomePageView {
}
