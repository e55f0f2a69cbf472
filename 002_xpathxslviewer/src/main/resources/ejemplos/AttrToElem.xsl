<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html"/>
	<!-- Cada atributo de customer pasa a ser un elemento hijo con su nombre y su valor -->
	<xsl:template match="/customers">
		<html>
			<body>
				<h1>Clientes</h1>
				<xsl:apply-templates select="customer"/>
			</body>
		</html>
	</xsl:template>
	<xsl:template match="customer">
		<p>
			<customer>
				<xsl:for-each select="@*">
					<xsl:element name="{name()}"><xsl:value-of select="."/></xsl:element>
					<br/>
				</xsl:for-each>
			</customer>
		</p>
	</xsl:template>
</xsl:stylesheet>
