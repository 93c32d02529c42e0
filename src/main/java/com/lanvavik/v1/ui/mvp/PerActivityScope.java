/*
 * Dagger scope annotation, kept at runtime, that scopes the point panel components.
 */
package com.lanvavik.v1.ui.mvp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivityScope {
	
}
