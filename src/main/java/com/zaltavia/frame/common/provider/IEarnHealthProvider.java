package com.zaltavia.frame.common.provider;

import app.module.fragment.TabFragmentProvider;

/** The earn-health tab's provider. */
public interface IEarnHealthProvider extends TabFragmentProvider {
}
