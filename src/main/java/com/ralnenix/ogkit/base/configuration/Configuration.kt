package com.ralnenix.ogkit.base.configuration

/**
 * The merged configuration: every feature's partial configuration by its feature name.
 */
internal data class Configuration(val features: Map<String, PartialConfiguration>)

/**
 * Orders contributors by ascending priority, so that when their partial configurations are folded together the
 * contributor with the highest priority is applied last and wins.
 */
internal class ContributorComparator : Comparator<ConfigurationContributor> {
    /**
     * Equal priorities compare as 0, leaving their relative order to the sort.
     */
    override fun compare(first: ConfigurationContributor, second: ConfigurationContributor): Int =
        first.priority.compareTo(second.priority)
}
