package com.zaltavia.frame.common.provider;

import app.module.fragment.TabFragmentProvider;

/** The recipe classification tab's provider. */
public interface IClassfyProvider extends TabFragmentProvider {
}
