package com.zaltavia.frame.common.provider;

import app.module.fragment.TabFragmentProvider;

/** The news home tab's provider. */
public interface INewsProvider extends TabFragmentProvider {
}
