package uk.lornelix.manchestercareers.common;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Adds no configuration of its own, so every AppGlideModule default is kept.
 */
public class CustomAppGlideModule extends AppGlideModule {
}
