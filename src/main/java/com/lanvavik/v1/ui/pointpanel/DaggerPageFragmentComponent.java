/*
 * Implements PageFragmentComponent. A Builder collects a PageFragmentModule and an
 * ApplicationComponent, build checks that both are set, and initialize wires the providers once.
 * The NavigationUtils factory asks the application component again on every get. The members
 * injector uses that factory to fill a PageFragment, and the module's factory supplies Context.
 */
package com.lanvavik.v1.ui.pointpanel;

import android.content.Context;

import com.lanvavik.v1.ui.ApplicationComponent;
import com.lanvavik.v1.utils.NavigationUtils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPageFragmentComponent implements PageFragmentComponent {
	private Provider<NavigationUtils> getNavigationUtilsProvider;

	private MembersInjector<PageFragment> pageFragmentMembersInjector;

	private Provider<Context> providesContextProvider;

	private DaggerPageFragmentComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {

		// Reads builder.applicationComponent when the factory is created, so the builder must
		// already hold it; a null from getNavigationUtils fails fast with NullPointerException
		// instead of injecting null.
		this.getNavigationUtilsProvider = new Factory<NavigationUtils>() {
			private final ApplicationComponent applicationComponent;

			{
				this.applicationComponent = builder.applicationComponent;
			}

			@Override
			public NavigationUtils get() {
				NavigationUtils provided = applicationComponent
						.getNavigationUtils();
				if (provided == null) {
					throw new NullPointerException(
							"Cannot return null from a non-@Nullable component method");
				}
				return provided;
			}
		};

		// Must come after the navigation provider is assigned, because create receives that
		// field's current value.
		this.pageFragmentMembersInjector = PageFragment_MembersInjector
				.create(getNavigationUtilsProvider);

		this.providesContextProvider = PageFragmentModule_ProvidesContextFactory
				.create(builder.pageFragmentModule);
	}

	@Override
	public Context getContext() {
		return providesContextProvider.get();
	}

	@Override
	public void inject(PageFragment pageFragment) {
		pageFragmentMembersInjector.injectMembers(pageFragment);
	}

	public static final class Builder {
		private PageFragmentModule pageFragmentModule;
		private ApplicationComponent applicationComponent;

		private Builder() {
		}

		public PageFragmentComponent build() {
			// Both dependencies are required; build throws IllegalStateException naming the
			// missing class, and it checks the module first.
			if (pageFragmentModule == null) {
				throw new IllegalStateException(
						PageFragmentModule.class.getCanonicalName()
								+ " must be set");
			}
			if (applicationComponent == null) {
				throw new IllegalStateException(
						ApplicationComponent.class.getCanonicalName()
								+ " must be set");
			}
			return new DaggerPageFragmentComponent(this);
		}

		public Builder pageFragmentModule(PageFragmentModule pageFragmentModule) {
			this.pageFragmentModule = Preconditions
					.checkNotNull(pageFragmentModule);
			return this;
		}

		public Builder applicationComponent(
				ApplicationComponent applicationComponent) {
			this.applicationComponent = Preconditions
					.checkNotNull(applicationComponent);
			return this;
		}
	}
}
