/*
 * Lets a holder expose the provider that supplies its statistics source.
 */
package com.lorrofen.flow.statistics;

public interface StatisticSourceContainer {
    StatisticSourceProvider getSourceProvider();
}
