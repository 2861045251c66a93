package com.zaltavia.frame.common.provider;

import app.module.fragment.TabFragmentProvider;

/** The jokes home tab's provider. */
public interface IJokeProvider extends TabFragmentProvider {
}
