/*
 * Empty interface with no members; it is the type bound that CidrBuildTarget and
 * CidrBuildConfigurationHelper use.
 */
package com.jetbrains.cidr.execution;

public interface CidrBuildConfiguration {
}
