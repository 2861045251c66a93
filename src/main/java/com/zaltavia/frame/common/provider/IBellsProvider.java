package com.zaltavia.frame.common.provider;

import app.module.fragment.TabFragmentProvider;

/** The bells tab's provider. */
public interface IBellsProvider extends TabFragmentProvider {
}
