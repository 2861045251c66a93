package com.zaltavia.frame.common.provider;

import app.module.fragment.TabFragmentProvider;

/** The recipe home tab's provider. */
public interface ICaipuProvider extends TabFragmentProvider {
}
