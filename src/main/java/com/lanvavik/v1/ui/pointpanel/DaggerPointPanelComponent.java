/*
 * Implements PointPanelComponent by wiring providers once in initialize, using a Builder that
 * holds a PointPanelModule and an ApplicationComponent. Four anonymous factories forward
 * Resources, DisplayMetrics, ApplicationDataProvider and NavigationUtils from the application
 * component, fetching anew on each get and rejecting null. The first three feed the module's
 * presenter factory. The presenter and navigation providers then feed the PointPanelFragment
 * members injector, and the module alone supplies Context. getPresenter, getContext and inject
 * each go through these providers.
 */
package com.lanvavik.v1.ui.pointpanel;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.lanvavik.v1.ui.ApplicationComponent;
import com.lanvavik.v1.ui.ApplicationDataProvider;
import com.lanvavik.v1.utils.NavigationUtils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPointPanelComponent implements PointPanelComponent {
	private Provider<Resources> getResourcesProvider;
	private Provider<DisplayMetrics> getDisplayMetricsProvider;
	private Provider<ApplicationDataProvider> getApplicationDataProvider;
	private Provider<PointPanelPresenter> providesPresenterProvider;
	private Provider<NavigationUtils> getNavigationUtilsProvider;
	private MembersInjector<PointPanelFragment> pointPanelFragmentMembersInjector;
	private Provider<Context> providesContextProvider;

	private DaggerPointPanelComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {

		// Captures builder.applicationComponent when the factory is created; each get calls
		// getResources again and throws NullPointerException on null rather than passing null to
		// the presenter.
		this.getResourcesProvider = new Factory<Resources>() {
			private final ApplicationComponent applicationComponent;

			{
				this.applicationComponent = builder.applicationComponent;
			}

			@Override
			public Resources get() {
				Resources provided = applicationComponent.getResources();
				if (provided == null) {
					throw new NullPointerException(
							"Cannot return null from a non-@Nullable component method");
				}
				return provided;
			}
		};

		// Same pattern for DisplayMetrics: it is fetched from the application component on every
		// get, and null is rejected.
		this.getDisplayMetricsProvider = new Factory<DisplayMetrics>() {
			private final ApplicationComponent applicationComponent;

			{
				this.applicationComponent = builder.applicationComponent;
			}

			@Override
			public DisplayMetrics get() {
				DisplayMetrics provided = applicationComponent
						.getDisplayMetrics();
				if (provided == null) {
					throw new NullPointerException(
							"Cannot return null from a non-@Nullable component method");
				}
				return provided;
			}
		};

		this.getApplicationDataProvider = new Factory<ApplicationDataProvider>() {
			private final ApplicationComponent applicationComponent;

			{
				this.applicationComponent = builder.applicationComponent;
			}

			@Override
			public ApplicationDataProvider get() {
				ApplicationDataProvider provided = applicationComponent
						.getApplicationDataProvider();
				if (provided == null) {
					throw new NullPointerException(
							"Cannot return null from a non-@Nullable component method");
				}
				return provided;
			}
		};

		// Built after its three input providers are assigned, because create takes the fields'
		// values at this moment; reordering would pass it null providers.
		this.providesPresenterProvider = PointPanelModule_ProvidesPresenterFactory
				.create(builder.pointPanelModule, getResourcesProvider,
						getDisplayMetricsProvider, getApplicationDataProvider);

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

		// Likewise depends on providesPresenterProvider and getNavigationUtilsProvider already
		// being set above.
		this.pointPanelFragmentMembersInjector = PointPanelFragment_MembersInjector
				.create(providesPresenterProvider, getNavigationUtilsProvider);

		this.providesContextProvider = PointPanelModule_ProvidesContextFactory
				.create(builder.pointPanelModule);
	}

	@Override
	public Context getContext() {
		return providesContextProvider.get();
	}

	/**
	 * Returns whatever the module's presenter factory yields; whether repeated calls share one
	 * instance depends on that factory.
	 */
	@Override
	public PointPanelPresenter getPresenter() {
		return providesPresenterProvider.get();
	}

	/**
	 * Delegates to the injector built from the presenter and navigation providers.
	 */
	@Override
	public void inject(PointPanelFragment pointPanelFragment) {
		pointPanelFragmentMembersInjector.injectMembers(pointPanelFragment);
	}

	public static final class Builder {
		private PointPanelModule pointPanelModule;
		private ApplicationComponent applicationComponent;

		private Builder() {
		}

		/**
		 * Rejects a missing module before a missing application component, each with
		 * IllegalStateException naming the class.
		 */
		public PointPanelComponent build() {
			if (pointPanelModule == null) {
				throw new IllegalStateException(
						PointPanelModule.class.getCanonicalName()
								+ " must be set");
			}
			if (applicationComponent == null) {
				throw new IllegalStateException(
						ApplicationComponent.class.getCanonicalName()
								+ " must be set");
			}
			return new DaggerPointPanelComponent(this);
		}

		/**
		 * checkNotNull rejects null at once, so build can only see fields that were never set, not
		 * explicit nulls.
		 */
		public Builder pointPanelModule(PointPanelModule pointPanelModule) {
			this.pointPanelModule = Preconditions
					.checkNotNull(pointPanelModule);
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
