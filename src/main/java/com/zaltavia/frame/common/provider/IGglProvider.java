package com.zaltavia.frame.common.provider;

import app.module.fragment.TabFragmentProvider;

/** The scratch card tab's provider. */
public interface IGglProvider extends TabFragmentProvider {
}
