/*
 * Empty interface typed by a build configuration and a build target, with no members.
 */
package com.jetbrains.cidr.execution;

public interface CidrBuildConfigurationHelper<BC extends CidrBuildConfiguration, T extends CidrBuildTarget<?>> {
}
