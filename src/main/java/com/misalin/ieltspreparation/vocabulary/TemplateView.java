package com.misalin.ieltspreparation.vocabulary;

/**
 * A native ad template; LevelDetailsActivity declares one and shows none.
 */
public class TemplateView {
}
