package com.sylator.simple_network_engine.engine_helper;

import com.sylator.platform_sdk.SDKCommand;
import com.sylator.simple_network_engine.domain_layer.IDomainBeanHelper;
import com.sylator.simple_network_engine.engine_helper.interfaces.IDomainBeanRequestPublicParams;
import com.sylator.simple_network_engine.engine_helper.interfaces.INetRequestParamsPackage;
import com.sylator.simple_network_engine.engine_helper.interfaces.INetResponseRawEntityDataUnpack;
import com.sylator.simple_network_engine.engine_helper.interfaces.IServerResponseDataValidityTest;
import com.sylator.simple_network_engine.engine_helper.interfaces.ISpliceFullUrlByDomainBeanSpecialPath;
import com.sylator.simple_network_engine.net_layer.INetLayerInterface;

import java.util.Map;

/**
 * Helper of Simple Network Engine
 */
public interface IEngineHelper {

	/**
	 * Return the engine to translate net request and response
	 */
	public INetLayerInterface netLayerInterfaceFunction();

	/**
	 * Supplies the unpacker that turns the raw response entity into a protocol object.
	 */
	public INetResponseRawEntityDataUnpack netResponseRawEntityDataUnpackFunction();

	/**
	 * Supplies the check applied to the unpacked protocol object; invalid server data is reported
	 * by throwing SylatorException.
	 */
	public IServerResponseDataValidityTest serverResponseDataValidityTestFunction();

	/**
	 * Return the helper to deal with internet requests and responses
	 */
	public Map<String, IDomainBeanHelper<?, ?>> networkInterfaceMapping();

	/**
	 * Return the pack which package the net request params according to the pack strategy
	 */
	public INetRequestParamsPackage netRequestParamsPackageFunction();

	/**
	 * The strategies implemented by {@link ISpliceFullUrlByDomainBeanSpecialPath ISpliceFullUrlByDomainBeanSpecialPath}
	 */
	public ISpliceFullUrlByDomainBeanSpecialPath spliceFullUrlByDomainBeanSpecialPathFunction();

	/**
	 * The strategies implemented by {@link IDomainBeanRequestPublicParams IDomainBeanRequestPublicParams}
	 * It auto-add the returned params to all the params of net requests
	 */
	public IDomainBeanRequestPublicParams domainBeanRequestPublicParamsFunction();

	/**
	 * Maps keys to SDKCommand classes, registered as classes rather than instances.
	 */
	public Map<String, Class<? extends SDKCommand<?, ?>>> sdkCommadMapping();
}
